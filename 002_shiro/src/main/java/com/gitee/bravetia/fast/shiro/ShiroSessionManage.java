/*
 * Takes each web request's session id from the X-Auth-Token header, so clients without cookies can
 * keep a session. If the header is absent, it falls back to Shiro's default lookup and then to
 * creating a new session. The header-supplied id is flagged on the request as referenced and valid
 * before Shiro loads the session.
 */
package com.gitee.bravetia.fast.shiro;

import java.io.Serializable;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.web.servlet.ShiroHttpServletRequest;
import org.apache.shiro.web.session.mgt.DefaultWebSessionManager;
import org.apache.shiro.web.util.WebUtils;

/**
 * @Description 重写shiro session管理
 */
public class ShiroSessionManage extends DefaultWebSessionManager {

	private static final String AUTH_TOKEN = "X-Auth-Token";
	private static final String REFERENCED_SESSION_ID_SOURCE = "Stateless request";

	public ShiroSessionManage() {
		// Uses the inherited one-hour constant as the global session timeout.
		this.setGlobalSessionTimeout(MILLIS_PER_HOUR);
	}

	@Override
	protected Serializable getSessionId(ServletRequest request, ServletResponse response) {

		HttpServletRequest servletRequest = WebUtils.toHttp(request);
		HttpServletResponse servletResponse = WebUtils.toHttp(response);

		String sessionId = servletRequest.getHeader(AUTH_TOKEN);

		// 跨域的时候允许客户端获取哪些自定义的头
		servletResponse.setHeader("Access-Control-Expose-Headers", AUTH_TOKEN);

		if (StringUtils.isEmpty(sessionId)) {

			//请求头中没有token时，按默认方式获取sessionId，仍没有则新建session
			Serializable defaultSessionId = super.getSessionId(request, response);
			// A null id from the default lookup means the request carries no session reference, so
			// one is created here.
			if (null == defaultSessionId) {
				defaultSessionId = servletRequest.getSession(true).getId();
			}
			sessionId = defaultSessionId.toString();

		} else {

			//不为空则使用请求头中的token作为sessionId
			request.setAttribute(ShiroHttpServletRequest.REFERENCED_SESSION_ID_SOURCE, REFERENCED_SESSION_ID_SOURCE);

			//记录sessionId
			request.setAttribute(ShiroHttpServletRequest.REFERENCED_SESSION_ID, sessionId);
			//标识这个session是有效的
			request.setAttribute(ShiroHttpServletRequest.REFERENCED_SESSION_ID_IS_VALID, Boolean.TRUE);

		}

		// Both branches echo the id, so a first-time client learns which token to send on later
		// requests.
		servletResponse.setHeader(AUTH_TOKEN, sessionId);

		return sessionId;
	}
}
