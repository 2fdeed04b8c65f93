/*
 * Turns a one-based page number and row count into a zero-based Pageable.
 */
package com.torsavio.world.ssh.core.data;

public class PageUtils
{
	public static Pageable createPageable(Paged page){  
        return new PageRequest(page.getPlainPageNum() - 1, page.getRows());  
    }
}
