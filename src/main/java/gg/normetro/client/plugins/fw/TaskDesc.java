/*
 * Kept at run time so the manager can sort tasks and read their flags, and the plug-in can
 * register them. Tasks with no priority default to 0, which places them after positive and before
 * negative ones.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task: the name shown while it acts, its place in a pass (highest priority first),
 * whether acting ends the pass, and whether it is put on the EventBus while the plug-in runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
    String name();

    int priority() default 0;

    boolean blocking() default false;

    boolean register() default false;
}
