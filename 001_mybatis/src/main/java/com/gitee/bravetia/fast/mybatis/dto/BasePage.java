package com.gitee.bravetia.fast.mybatis.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * Page number (from 1) and page size.
 */
@Data
public class BasePage implements Serializable {
    /**
     * Page number, from 1
     */
    private int pageNum = 1;
    /**
     * Rows a page
     */
    private int pageSize = 10;
}
