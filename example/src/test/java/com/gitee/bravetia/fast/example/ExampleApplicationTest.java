/*
 * Runs the example application on a random port and checks paging through UserService, the
 * /users/page endpoint, per-column lookups, token-named sessions and bound Shiro settings. The
 * annotation's properties override two fast.shiro settings, so shiroSettingsBound can see them
 * next to an untouched default. The assertions assume six users: two aged 30, three older than 25,
 * dave aged 41 and frank created last.
 */
package com.gitee.bravetia.fast.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.gitee.bravetia.fast.mybatis.dto.BasePage;
import com.gitee.bravetia.fast.shiro.ShiroProperties;
import com.github.pagehelper.PageInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.shiro.session.mgt.DefaultSessionKey;
import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"fast.shiro.msg-account-not-exist=no such account", "fast.shiro.ignore-urls=/login,/public/**"})
class ExampleApplicationTest {
    @Autowired
    private UserService userService;
    @Autowired
    private TestRestTemplate http;
    @Autowired
    private DefaultWebSecurityManager securityManager;
    @Autowired
    private ShiroProperties shiroProperties;

    private static BasePage page(int pageNum, int pageSize) {
        BasePage page = new BasePage();
        page.setPageNum(pageNum);
        page.setPageSize(pageSize);
        return page;
    }

    private static List<String> names(PageInfo<User> page) {
        return page.getList().stream().map(User::getUserName).collect(Collectors.toList());
    }

    @Test
    void pageByMap() {
        // Two of the six users are 30, so one page of five holds both. They are sorted so the
        // check does not depend on row order.
        PageInfo<User> page = userService.page(page(1, 5), Collections.<String, Object>singletonMap("age", 30));
        assertEquals(2, page.getTotal());
        assertEquals(Arrays.asList("bob", "carol"), names(page).stream().sorted().collect(Collectors.toList()));
        // A null map applies no filter, so page 2 of size 4 over six rows holds the last 2.
        page = userService.page(page(2, 4), (Map<String, Object>) null);
        assertEquals(6, page.getTotal());
        assertEquals(2, page.getList().size());
    }

    @Test
    void pageByWrapper() {
        // Three users are over 25. Ordered by id, page 2 of size 2 holds only the third, dave.
        PageInfo<User> page = userService.page(page(2, 2), new QueryWrapper<User>().gt("age", 25).orderByAsc("id"));
        assertEquals(3, page.getTotal());
        assertEquals(Collections.singletonList("dave"), names(page));
        assertEquals(6, userService.page(page(1, 2), (QueryWrapper<User>) null).getTotal());
    }

    @Test
    void pageByRequestOverHttp() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String body = """
                {"conditions": [{"column": "createTime", "condition": "between", "value": ["2024-01-02", "2024-01-05"]}],
                 "params": {"age": 30}, "order": {"prop": "userName", "order": "descending"},
                 "page": {"pageNum": 1, "pageSize": 1}}""";
        // The between range and the age param together match bob and carol. Descending by userName
        // puts carol first on a one-row page.
        Map<?, ?> page = http.postForObject("/users/page", new HttpEntity<>(body, headers), Map.class);
        assertEquals(2, page.get("total"));
        assertEquals("carol", ((Map<?, ?>) ((List<?>) page.get("list")).get(0)).get("userName"));
        // 默认按 createTime 倒序
        page = http.postForObject("/users/page", new HttpEntity<>("{\"page\": {\"pageSize\": 1}}", headers), Map.class);
        assertEquals(6, page.get("total"));
        assertEquals("frank", ((Map<?, ?>) ((List<?>) page.get("list")).get(0)).get("userName"));
    }

    @Test
    void listCountGetOneByColumn() {
        assertEquals(2, userService.list("age", 30).size());
        assertEquals(2, userService.count("age", 30));
        // The column may be given in underscore form.
        assertEquals(41, userService.getOne("user_name", "dave").getAge());
    }

    @Test
    void sessionNamedByTokenHeader() {
        // With no token header the server opens a new session and returns its id both as the body
        // and in X-Auth-Token. That header is exposed through Access-Control-Expose-Headers so
        // browser scripts can read it.
        ResponseEntity<String> first = http.getForEntity("/session", String.class);
        String token = first.getHeaders().getFirst("X-Auth-Token");
        assertEquals(token, first.getBody());
        assertEquals("X-Auth-Token", first.getHeaders().getFirst("Access-Control-Expose-Headers"));
        // 3600000 ms is a one-hour session timeout.
        assertEquals(3600000L, securityManager.getSession(new DefaultSessionKey(token)).getTimeout());

        HttpHeaders headers = new HttpHeaders();
        headers.set("X-Auth-Token", token);
        // Sending the token back resumes the same session and echoes the header, while a request
        // without it gets a new id.
        ResponseEntity<String> again = http.exchange("/session", HttpMethod.GET, new HttpEntity<>(headers), String.class);
        assertEquals(token, again.getBody());
        assertEquals(token, again.getHeaders().getFirst("X-Auth-Token"));
        assertNotEquals(token, http.getForObject("/session", String.class));
    }

    @Test
    void shiroSettingsBound() {
        assertEquals("no such account", shiroProperties.getMsgAccountNotExist());
        // No override is set for this message, so it keeps its default.
        assertEquals("账号或密码错误", shiroProperties.getMsgAccountPasswordError());
        assertEquals(Arrays.asList("/login", "/public/**"), shiroProperties.getIgnoreUrls());
    }
}
