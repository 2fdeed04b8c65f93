/*
 * Page backed by the list given at construction.
 */
package com.torsavio.world.ssh.core.data;

import java.util.List;

public class PageImpl<T> implements Page<T> {

    private final List<T> content;

    public PageImpl(List<T> content) {
        this.content = content;
    }

    /**
     * Only content is kept; the pageable and total arguments are not stored.
     */
    public PageImpl(List<T> content, Pageable pageable, long total) {
        this(content);
    }

    @Override
    public List<T> getContent() {
        return content;
    }
}
