/*
 * Holds sort settings, defaulting to descending order on the createTime property.
 */
package com.gitee.bravetia.fast.mybatis.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseOrder implements Serializable {
    /**
     * 排序方式
     */
    private String order = "descending";
    /**
     * 排序字段
     */
    private String prop = "createTime";


}
