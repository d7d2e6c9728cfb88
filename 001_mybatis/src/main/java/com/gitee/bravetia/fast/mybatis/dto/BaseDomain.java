package com.gitee.bravetia.fast.mybatis.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * The base of entities; BaseOrder sorts by createTime by default.
 */
@Data
public class BaseDomain implements Serializable {
    /**
     * Creation time
     */
    private Date createTime;
}
