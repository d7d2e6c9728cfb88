package com.gitee.bravetia.fast.commons.utils;

import com.baomidou.mybatisplus.core.toolkit.StringUtils;

/**
 * String conversions for column names.
 */
public class StringReplaceUtils {

    /**
     * camelCase to underscore: createTime gives create_time, t.userName gives t.user_name.
     *
     * @param name name
     * @return the underscore name
     */
    public static String camelToUnderline(String name) {
        return StringUtils.camelToUnderline(name);
    }
}
