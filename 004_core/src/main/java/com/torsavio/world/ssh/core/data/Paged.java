/*
 * Mutable page parameters with Lombok accessors, bound from a request and given the total after a
 * query.
 */
package com.torsavio.world.ssh.core.data;

import lombok.Data;

/**
 * 分页参数：plainPageNum 从1开始，rows 每页条数，totalCount 查询后的总条数
 */
@Data
public class Paged {

    private int plainPageNum;

    private int rows;

    private long totalCount;
}
