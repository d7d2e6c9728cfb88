package com.gitee.bravetia.fast.shiro;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.crypto.hash.SimpleHash;
import org.apache.shiro.subject.Subject;

/**
 * @Description shiro工具类
 */
public class ShiroUtils {

	/**
	 * 加密算法
	 */
	public final static String DEFAULT_HASH_ALGORITHM_NAME = "MD5";
	/**
	 * 迭代次数
	 */
	public final static Integer DEFAULT_HASH_ITERATIONS = 16;

	/**
	 * @Title: password
	 * @Description: 加密密码
	 */
	public static String password(String password, String salt) {
		return new SimpleHash(DEFAULT_HASH_ALGORITHM_NAME, password, salt, DEFAULT_HASH_ITERATIONS).toString();
	}

	/**
	 * @Title: randomSalt
	 * @Description: 随机字符串 长度为64
	 */
	public static String randomSalt() {
		// 得到一个长度为64 的字符串
		return RandomStringUtils.randomAlphanumeric(64);
	}


	/**
	 * @Title: getSubject
	 * @Description: 获取当前登录用户
	 */

	public static Subject getSubject() {
		return SecurityUtils.getSubject();
	}

}
