/*
 * Stand-in for the host's SQLite mapping annotation that maps a field to a column. An id column
 * is the table's primary key; with autoIncrease it is INTEGER PRIMARY KEY AUTOINCREMENT and left
 * out of inserts. partOfPrimaryKey is accepted but does not change the schema.
 */
package cn.uc.gamesdk.lib.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();

    boolean id() default false;

    boolean autoIncrease() default false;

    boolean partOfPrimaryKey() default false;
}
