package com.gitee.bravetia.fast.example;

import com.gitee.bravetia.fast.mybatis.base.BaseRequest;
import com.gitee.bravetia.fast.shiro.ShiroUtils;
import com.github.pagehelper.PageInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * The example's endpoints.
 */
@RestController
public class UserController {
    @Autowired
    private UserService userService;

    /**
     * One page of users.
     *
     * @param request conditions, params, order and page
     * @return PageInfo<User>
     */
    @PostMapping("/users/page")
    public PageInfo<User> page(@RequestBody BaseRequest request) {
        return userService.page(request);
    }

    /**
     * The current session's id.
     *
     * @return the id, also sent in the X-Auth-Token header
     */
    @GetMapping("/session")
    public String session() {
        return ShiroUtils.getSubject().getSession().getId().toString();
    }
}
