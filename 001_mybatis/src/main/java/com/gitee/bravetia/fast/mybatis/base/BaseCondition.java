package com.gitee.bravetia.fast.mybatis.base;

import java.io.Serializable;

import lombok.Data;

/**
 * One query condition: a column, a kind and a value.
 */
@Data
public class BaseCondition implements Serializable {
    /**
     * Column, camelCase or underscore
     */
    private String column;
    /**
     * Value; a list for "in" and "between"
     */
    private Object value;
    /**
     * Kind, such as "=", "like" or "between"
     */
    private String condition = "=";
}
