/*
 * Page abstraction exposing only the list of items on one page.
 */
package com.torsavio.world.ssh.core.data;

import java.util.List;

public interface Page<T> {

    List<T> getContent();
}
