package com.gitee.bravetia.fast.mybatis.service;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.gitee.bravetia.fast.mybatis.base.BaseRequest;
import com.gitee.bravetia.fast.mybatis.dto.BaseDomain;
import com.gitee.bravetia.fast.mybatis.dto.BasePage;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

/**
 * <p>Description : 数据库基础访问</p>
 * @param <T> T
 */
public interface BaseService<T extends BaseDomain> extends IService<T> {

    /**
     * 列表分页
     *
     * @param page   RowPage
     * @param params 查询条件（=条件），若没有可传null
     * @return PageInfo<T>
     */
    PageInfo<T> page(BasePage page, Map<String, Object> params);

    /**
     * 列表分页
     *
     * @param page         RowPage
     * @param queryWrapper 查询条件构造器，若没有可传null
     * @return PageInfo<T>
     */
    PageInfo<T> page(BasePage page, Wrapper<T> queryWrapper);

    /**
     * 列表分页
     *
     * @param baseRequest baseRequest
     * @return PageInfo<T>
     */
    PageInfo<T> page(BaseRequest baseRequest);

    /**
     * 构造列表，添加（=）条件
     *
     * @param column 要构造的列，字段名参数（例：字段名）
     * @param val    条件值（例：条件值）
     * @return List<T>
     */
    List<T> list(String column, Object val);

    /**
     * 获取条数，添加（=）条件
     *
     * @param column 要构造的列，字段名参数（例：字段名）
     * @param val    条件值（例：条件值）
     * @return Integer
     */
    Integer count(String column, Object val);

    /**
     * 获取实体，添加（=）条件
     *
     * @param column 要构造的列，字段名参数（例：字段名）
     * @param val    条件值（例：条件值）
     * @return T
     */
    T getOne(String column, Object val);
}
