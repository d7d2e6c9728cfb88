package com.gitee.bravetia.fast.example;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.gitee.bravetia.fast.mybatis.dto.BaseDomain;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A user of the example.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("t_user")
public class User extends BaseDomain {
    /**
     * Id
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    /**
     * User name
     */
    private String userName;
    /**
     * Age
     */
    private Integer age;
}
