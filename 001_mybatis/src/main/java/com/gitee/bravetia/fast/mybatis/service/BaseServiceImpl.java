package com.gitee.bravetia.fast.mybatis.service;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.gitee.bravetia.fast.mybatis.base.BaseRequest;
import com.gitee.bravetia.fast.mybatis.dto.BaseDomain;
import com.gitee.bravetia.fast.mybatis.dto.BasePage;
import com.gitee.bravetia.fast.mybatis.utils.QueryWrapperUtils;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>Description : 公共Service实现类</p>
 * @param <E> E
 * @param <T> T
 */
public class BaseServiceImpl<E extends BaseMapper<T>, T extends BaseDomain> extends ServiceImpl<E, T> implements BaseService<T> {
    @Autowired
    protected E mapper;

    /**
     * 列表分页
     *
     * @param page   RowPage
     * @param params 查询条件（=条件），若没有可传null
     * @return PageInfo<T>
     */
    @Override
    public PageInfo<T> page(BasePage page, Map<String, Object> params) {
        // PageHelper pages only the next query run on this thread, so nothing may query between
        // this call and the select.
        startPage(page);
        // PageInfo reads the totals and page numbers that PageHelper attached to the returned
        // list.
        return new PageInfo<T>(mapper.selectByMap(params));
    }

    /**
     * 列表分页
     *
     * @param page         RowPage
     * @param queryWrapper 查询条件构造器，若没有可传null
     * @return PageInfo<T>
     */
    @Override
    public PageInfo<T> page(BasePage page, Wrapper<T> queryWrapper) {
        startPage(page);
        return new PageInfo<T>(mapper.selectList(queryWrapper));
    }

    /**
     * 列表分页
     *
     * @param baseRequest baseRequest
     * @return PageInfo<T>
     */
    @Override
    public PageInfo<T> page(BaseRequest baseRequest) {
        QueryWrapper<T> queryWrapper = QueryWrapperUtils.buildWrapper(baseRequest);
        // The conditions and sort order come from the request, and the paging comes from its page
        // object.
        return this.page(baseRequest.getPage(), queryWrapper);
    }

    /**
     * 构造列表，添加（=）条件
     *
     * @param column 要构造的列，字段名参数（例：字段名）
     * @param val    条件值（例：条件值）
     * @return List<T>
     */
    @Override
    public List<T> list(String column, Object val) {
        QueryWrapper<T> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq(column, val);
        // The column is passed to the wrapper as given, with no camel-to-underscore conversion or
        // name check.
        return this.list(queryWrapper);
    }

    /**
     * 获取条数，添加（=）条件
     *
     * @param column 要构造的列，字段名参数（例：字段名）
     * @param val    条件值（例：条件值）
     * @return Integer
     */
    @Override
    public Integer count(String column, Object val) {
        QueryWrapper<T> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq(column, val);
        return this.count(queryWrapper);
    }

    /**
     * 获取实体，添加（=）条件
     *
     * @param column 要构造的列，字段名参数（例：字段名）
     * @param val    条件值（例：条件值）
     * @return T
     */
    @Override
    public T getOne(String column, Object val) {
        QueryWrapper<T> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq(column, val);
        // MyBatis-Plus getOne with a wrapper throws when more than one row matches.
        return this.getOne(queryWrapper);
    }

    /**
     * Call this immediately before the mapper query it should page, on the same thread.
     */
    protected void startPage(BasePage page) {
        PageHelper.startPage(page.getPageNum(), page.getPageSize());
    }
}
