package com.gitee.bravetia.fast.mybatis.base;

import com.gitee.bravetia.fast.mybatis.dto.BaseOrder;
import com.gitee.bravetia.fast.mybatis.dto.BasePage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * A list request as a front end sends it: conditions, equality params, order and page.
 */
@Data
public class BaseRequest implements Serializable {
    /**
     * Conditions, each with its own kind
     */
    private List<BaseCondition> conditions = new ArrayList<>();
    /**
     * Column to value, each an equality
     */
    private Map<String, Object> params;
    /**
     * Sort order
     */
    private BaseOrder order = new BaseOrder();
    /**
     * Page number and size
     */
    private BasePage page = new BasePage();
}
