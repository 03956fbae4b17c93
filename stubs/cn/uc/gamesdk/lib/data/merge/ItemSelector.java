/*
 * Stand-in for the host's merge selector: orders rows (first is preferred), gives the key that
 * identifies a row across tables, and decides whether an equally ranked row replaces the kept one.
 */
package cn.uc.gamesdk.lib.data.merge;

import java.util.Comparator;

public interface ItemSelector<T> extends Comparator<T> {
    Object getKey(T row);

    boolean onReplaced(T oldOne, T newOne);
}
