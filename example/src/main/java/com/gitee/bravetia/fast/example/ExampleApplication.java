package com.gitee.bravetia.fast.example;

import com.gitee.bravetia.fast.shiro.ShiroSessionManage;

import java.util.Collections;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.realm.SimpleAccountRealm;
import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * Example back end: users paged through BaseServiceImpl, sessions through ShiroSessionManage.
 */
@SpringBootApplication(scanBasePackages = "com.gitee.bravetia.fast")
@MapperScan(basePackageClasses = UserMapper.class)
public class ExampleApplication {

    /**
     * Starts the example.
     *
     * @param args args
     */
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * Security manager with token sessions. ShiroSessionManage creates a session while the
     * request's subject is built, which needs the static security manager.
     *
     * @return DefaultWebSecurityManager
     */
    @Bean
    public DefaultWebSecurityManager securityManager() {
        DefaultWebSecurityManager securityManager = new DefaultWebSecurityManager(new SimpleAccountRealm());
        securityManager.setSessionManager(new ShiroSessionManage());
        SecurityUtils.setSecurityManager(securityManager);
        return securityManager;
    }

    /**
     * Shiro filter that lets every URL through.
     *
     * @param securityManager securityManager
     * @return ShiroFilterFactoryBean
     */
    @Bean
    public ShiroFilterFactoryBean shiroFilter(DefaultWebSecurityManager securityManager) {
        ShiroFilterFactoryBean shiroFilter = new ShiroFilterFactoryBean();
        shiroFilter.setSecurityManager(securityManager);
        shiroFilter.setFilterChainDefinitionMap(Collections.singletonMap("/**", "anon"));
        return shiroFilter;
    }
}
