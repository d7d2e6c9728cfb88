package com.gitee.bravetia.fast.shiro;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @Description 相关配置项
 */
@Component
@Data
@ConfigurationProperties(prefix = "fast.shiro",ignoreUnknownFields = true,ignoreInvalidFields = true)
public class ShiroProperties {

    /**
     * 账号密码不能为空时的提示
     */
    private String msgAccountPasswordEmpty = "账号和密码均不能为空";

    /**
     * 账号不存在时的提示
     */
    private String msgAccountNotExist = "账号不存在";

    /***
     * 账号或密码错误
     */
    private String msgAccountPasswordError = "账号或密码错误";

    /***
     * 忽略权限验证的url
     */
    private List<String> ignoreUrls = new ArrayList<>();
}
