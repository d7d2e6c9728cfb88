package com.gitee.bravetia.fast.example;

import com.gitee.bravetia.fast.mybatis.service.BaseServiceImpl;

import org.springframework.stereotype.Service;

/**
 * Users through BaseServiceImpl.
 */
@Service
public class UserService extends BaseServiceImpl<UserMapper, User> {
}
