/*
 * Checks QueryWrapperUtils.buildWrapper by turning a BaseRequest into readable SQL. The request
 * helper builds conditions from flat triples, and the sql helper writes each bound parameter into
 * the segment as a quoted value. Each test then compares one string, covering every condition
 * kind, between ranges, skipped input, equality params and ordering.
 */
package com.gitee.bravetia.fast.mybatis.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.gitee.bravetia.fast.mybatis.base.BaseCondition;
import com.gitee.bravetia.fast.mybatis.base.BaseRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

class QueryWrapperUtilsTest {

    /**
     * Reads the arguments three at a time as column, kind and value, so a count that is not a
     * multiple of three fails with an index error.
     */
    private static BaseRequest request(Object... columnKindValue) {
        BaseRequest request = new BaseRequest();
        for (int i = 0; i < columnKindValue.length; i += 3) {
            BaseCondition condition = new BaseCondition();
            condition.setColumn((String) columnKindValue[i]);
            condition.setCondition((String) columnKindValue[i + 1]);
            condition.setValue(columnKindValue[i + 2]);
            request.getConditions().add(condition);
        }
        return request;
    }

    /** The SQL with each parameter written in place as 'value'. */
    private static String sql(BaseRequest request) {
        QueryWrapper<Object> wrapper = QueryWrapperUtils.buildWrapper(request);
        String sql = wrapper.getSqlSegment();
        // Each parameter value replaces its placeholder text, so values show where the SQL binds
        // them.
        for (Map.Entry<String, Object> param : wrapper.getParamNameValuePairs().entrySet()) {
            sql = sql.replace("#{ew.paramNameValuePairs." + param.getKey() + "}", "'" + param.getValue() + "'");
        }
        return sql;
    }

    @Test
    void eachConditionKind() {
        assertEquals("(a = '1' AND b = '2' AND c <> '3' AND d > '4' AND e >= '5' AND f < '6' AND g <= '7'"
                        + " AND h LIKE '%x%' AND i LIKE '%y' AND j LIKE 'z%' AND k IN ('1','2') AND l IS NOT NULL)"
                        + " ORDER BY create_time DESC",
                sql(request("a", "=", 1, "b", "eq", 2, "c", "<>", 3, "d", ">", 4, "e", ">=", 5, "f", "<", 6,
                        "g", "<=", 7, "h", "like", "x", "i", "%_", "y", "j", "_%", "z",
                        "k", "in", new ArrayList<>(Arrays.asList(1, 2)), "l", "not_null", "1")));
    }

    @Test
    void betweenIncludesEndDayAndDropsBadDate() {
        // The end day 2024-01-05 comes out as 2024-01-06, so the range takes in the whole last
        // day. A second value that is not in the 2024-01-02 form, or a list of one value, drops
        // that condition.
        assertEquals("(create_time BETWEEN '2024-01-02' AND '2024-01-06') ORDER BY create_time DESC",
                sql(request("createTime", "between", new ArrayList<>(Arrays.asList("2024-01-02", "2024-01-05")),
                        "b", "between", new ArrayList<>(Arrays.asList("2024-01-02", "05/01/2024")),
                        "c", "between", new ArrayList<>(Collections.singletonList("2024-01-02")))));
    }

    @Test
    void blankOrUnsafeColumnsAndBlankValuesSkipped() {
        // Only t.userName survives. The blank column, the column with a semicolon, the blank
        // string and the null value are each dropped, and the dotted name is still converted to
        // underscores.
        assertEquals("(t.user_name = '2') ORDER BY create_time DESC",
                sql(request(" ", "=", 1, "a;drop", "=", 1, "b", "=", " ", "c", "=", null, "t.userName", "=", 2)));
    }

    @Test
    void paramsAndOrder() {
        // A null request still gives the default create_time DESC order.
        assertEquals(" ORDER BY create_time DESC", sql(null));
        BaseRequest request = new BaseRequest();
        request.setParams(Collections.singletonMap("userName", "bob"));
        request.getOrder().setProp("age");
        request.getOrder().setOrder("ascending");
        assertEquals("(user_name = 'bob') ORDER BY age ASC", sql(request));
        request = new BaseRequest();
        request.getOrder().setOrder("DESC");
        assertEquals(" ORDER BY create_time DESC", sql(request));
        // An order column with a semicolon drops the whole order, default included.
        request.getOrder().setProp("age;drop");
        assertEquals("", sql(request));
    }
}
