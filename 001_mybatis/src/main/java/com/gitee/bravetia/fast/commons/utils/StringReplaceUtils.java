package com.gitee.bravetia.fast.commons.utils;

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
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c) && i > 0) {
                result.append('_');
            }
            result.append(Character.toLowerCase(c));
        }
        return result.toString();
    }
}
