package com.gitee.bravetia.fast.example;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * Mapper of t_user.
 */
public interface UserMapper extends BaseMapper<User> {
}
