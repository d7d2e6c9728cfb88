/*
 * Turns a BaseRequest into a MyBatis-Plus QueryWrapper. buildWrapper first appends each params
 * entry to the list returned by getConditions() as a condition with only a column and a value.
 * setQueryWrapper then adds one clause per usable condition, and setOrder adds at most one ORDER
 * BY column. Each column name goes through camelToUnderline and must then match COLUMN_PATTERN, or
 * that condition or sort is skipped without error.
 */
package com.gitee.bravetia.fast.mybatis.utils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.gitee.bravetia.fast.commons.utils.StringReplaceUtils;
import com.gitee.bravetia.fast.mybatis.base.BaseCondition;
import com.gitee.bravetia.fast.mybatis.base.BaseRequest;
import com.gitee.bravetia.fast.mybatis.dto.BaseOrder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.springframework.util.CollectionUtils;

/**
 * BaseRequest转换为QueryWrapper的工具
 */
public class QueryWrapperUtils {

    private static final String LIKE = "like";
    /**
     * With LIKE_RIGHT below, these are the operator codes for likeLeft, which matches values
     * ending with the text, and likeRight, which matches values starting with it.
     */
    private static final String LIKE_LEFT = "%_";
    private static final String LIKE_RIGHT = "_%";
    /*
    等于 =
    不等于 <>
    大于 >
    大于等于 >=
    小于 <
    小于等于 <=
    */
    private static final String NE = "<>";
    private static final String GT = ">";
    private static final String GE = ">=";
    private static final String LT = "<";
    private static final String LE = "<=";
    private static final String IN = "in";
    private static final String BETWEEN = "between";
    private static final String NOT_NULL = "not_null";
    /**
     * 列名格式：字母、数字、下划线，可带表别名前缀
     */
    private static final Pattern COLUMN_PATTERN = Pattern.compile("[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)?");

    /**
     * 构建QueryWrapper
     *
     * @param baseRequest baseRequest
     * @return QueryWrapper
     */
    public static <T> QueryWrapper<T> buildWrapper(BaseRequest baseRequest) {
        // A null request is replaced by a new one, so the getter calls below, including getOrder,
        // have an object to read.
        if (null == baseRequest) {
            baseRequest = new BaseRequest();
        }
        //设置查询条件
        Map<String, Object> params = baseRequest.getParams();
        if (null != params) {
            // Each params entry joins the same conditions list, and its operator is whatever a new
            // BaseCondition holds by default.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                BaseCondition condition = new BaseCondition();
                condition.setColumn(entry.getKey());
                condition.setValue(entry.getValue());
                baseRequest.getConditions().add(condition);
            }
        }

        QueryWrapper<T> queryWrapper = new QueryWrapper<>();
        setQueryWrapper(baseRequest, queryWrapper);
        // 设置排序
        setOrder(baseRequest, queryWrapper);
        return queryWrapper;
    }

    private static <T> void setQueryWrapper(BaseRequest baseRequest, QueryWrapper<T> queryWrapper) {
        List<BaseCondition> conditions = baseRequest.getConditions();
        if (CollectionUtils.isEmpty(conditions)) {
            return;
        }
        for (BaseCondition condition : conditions) {
            String column = condition.getColumn();
            Object value = condition.getValue();
            // A blank column, a null value or a value whose text is blank, such as "  ", is
            // skipped. An empty list prints as "[]", so it is not skipped.
            if (StringUtils.isBlank(column) || null == value || StringUtils.isBlank(value.toString())) {
                continue;
            }
            column = StringReplaceUtils.camelToUnderline(column);
            // The check runs after conversion, on the exact text used as the column: letters,
            // digits and underscores, with one optional alias prefix such as t.name.
            if (!isColumnName(column)) {
                continue;
            }
            switch (condition.getCondition()) {
                case NE:
                    queryWrapper.ne(column, value);
                    break;
                case GT:
                    queryWrapper.gt(column, value);
                    break;
                case GE:
                    queryWrapper.ge(column, value);
                    break;
                case LT:
                    queryWrapper.lt(column, value);
                    break;
                case LE:
                    queryWrapper.le(column, value);
                    break;
                case LIKE:
                    queryWrapper.like(column, value);
                    break;
                case LIKE_LEFT:
                    queryWrapper.likeLeft(column, value);
                    break;
                case LIKE_RIGHT:
                    queryWrapper.likeRight(column, value);
                    break;
                case IN:
                    // The value must be an ArrayList, and its elements become the IN list.
                    queryWrapper.in(column, ((ArrayList) value).toArray());
                    break;
                // The value is not used here, but it still had to be non-blank to pass the check
                // above.
                case NOT_NULL:
                    queryWrapper.isNotNull(column);
                    break;
                case BETWEEN:
                    // The value must be a start and end list. The end is parsed as yyyy-MM-dd and
                    // moved one day later, so the inclusive BETWEEN also covers times during the
                    // end day; for example, an end on the 10th becomes the 11th. A parse failure
                    // or fewer than two elements skips only this condition.
                    Object[] array = ((ArrayList) value).toArray();
                    try {
                        // 设置to日期+1天 为了满足使用
                        Date date = DateUtils.parseDate(String.valueOf(array[1]), "yyyy-MM-dd");
                        array[1] = DateFormatUtils.format(DateUtils.addDays(date, 1), "yyyy-MM-dd");
                        queryWrapper.between(column, array[0], array[1]);
                    } catch (Exception e) {
                        continue;
                    }
                    break;
                default:
                    // Any code not matched above, including "=", falls back to equality.
                    queryWrapper.eq(column, value);
                    break;
            }
        }
    }

    /**
     * 设置排序字段
     *
     * @param baseRequest baseRequest
     * @param queryWrapper queryWrapper
     * @param <T>  T
     */
    private static <T> void setOrder(BaseRequest baseRequest, QueryWrapper<T> queryWrapper) {
        BaseOrder order = baseRequest.getOrder();
        // A blank prop adds no ORDER BY.
        if (StringUtils.isNotBlank(order.getProp())) {
            String column = StringReplaceUtils.camelToUnderline(order.getProp());
            if (!isColumnName(column)) {
                return;
            }
            // The sort is ascending only when the direction is non-blank and does not start with
            // "desc", ignoring case. So "ascending" gives ASC, while "DESC", "descending" or a
            // blank direction give DESC.
            queryWrapper.orderBy(true, StringUtils.isNotBlank(order.getOrder()) && !order.getOrder().toLowerCase().startsWith("desc"), column);
        }
    }

    /**
     * Null gives false, so callers need no separate null check.
     */
    private static boolean isColumnName(String column) {
        return column != null && COLUMN_PATTERN.matcher(column).matches();
    }
}
