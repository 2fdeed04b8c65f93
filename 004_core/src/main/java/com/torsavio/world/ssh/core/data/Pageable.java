/*
 * Contract from which paged queries read a starting row offset and a page size.
 */
package com.torsavio.world.ssh.core.data;

/**
 * 分页请求：起始记录位置与每页条数
 */
public interface Pageable {

    int getOffset();

    int getPageSize();
}
