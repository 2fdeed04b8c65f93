/*
 * Page request that turns a zero-based page number and page size into a starting row offset.
 */
package com.torsavio.world.ssh.core.data;

/**
 * page 从0开始
 */
public class PageRequest implements Pageable {

    private final int page;

    private final int size;

    public PageRequest(int page, int size) {
        this.page = page;
        this.size = size;
    }

    @Override
    public int getOffset() {
        // For example, page 1 with size 2 starts at offset 2, which is the third row.
        return page * size;
    }

    @Override
    public int getPageSize() {
        return size;
    }
}
