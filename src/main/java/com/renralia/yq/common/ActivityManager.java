/*
 * Keeps one process-wide, insertion-ordered list of Activity instances behind a lazily created
 * singleton, so any code can look up or finish screens it did not start. Activities enter only
 * through addActivity and leave only through the two destroy methods; finishAll and
 * finishAllExcept call finish() but leave their entries in the list. Lookups match either by fully
 * qualified class name (findActivity, finishAllExcept) or by simple name (checkActivity,
 * destoryActivityForName), so for the latter two classes with the same simple name in different
 * packages count as the same.
 */
package com.renralia.yq.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

//Activity管理器
public class ActivityManager {
    /**
     * Ordered oldest first: addActivity appends, so getLastActivity returns the most recently
     * added entry. Access is not synchronized.
     */
    private List<Activity> activities = new ArrayList<Activity>();

    /**
     * Holder class: the JVM initializes it, and so creates the singleton, only on the first
     * getInstance call, and class initialization makes that creation thread-safe.
     */
    static class Instance {
        private static ActivityManager instance = new ActivityManager();
    }

    /**
     * ActivityManager单例
     */
    public static ActivityManager getInstance() {
        return Instance.instance;
    }

    /**
     * 添加Activity到管理器栈
     */
    public void addActivity(Activity activity) {
        if (activity == null)
            return;
        // No duplicate check, so adding the same instance twice leaves two entries.
        activities.add(activity);
    }

    /**
     * 移除Activity容器中某个实例，需要就finish()了
     *
     * @param destory  是否finish
     */
    public void destoryActivity(Activity activity,
                                boolean destory) {
        if (activity == null)
            return;
        for (int i = 0; i < activities.size(); i++) {
            // Matches by reference identity, not by class, so only this exact instance is
            // affected.
            if (activities.get(i) == activity) {
                if (destory)
                    activities.get(i).finish();
                activities.remove(i);
            }
        }
    }

    /**
     * 移除容器中与指定Activity同类名的所有实例，需要就finish()了
     *
     * @param finish 是否finish
     */
    public void destoryActivityForName(Activity activity, boolean finish) {
        if (activity == null)
            return;
        for (int i = 0; i < activities.size(); i++) {
            // Compares simple names, so for example com.a.MainActivity and com.b.MainActivity both
            // match each other.
            if (activities.get(i).getClass().getSimpleName().equals(activity.getClass().getSimpleName())) {
                if (finish)
                    activities.get(i).finish();
                activities.remove(i);
                // Steps back after remove so the element that shifted into slot i is checked too:
                // with [A, B1, B2] and B's name, B1 goes at i=1, i drops to 0, the loop raises it
                // to 1 and B2, now at index 1, is removed as well.
                i--;
            }
        }
    }

    /**
     * 移除容器中类名为指定名称的所有实例，需要就finish()了
     *
     * @param finish 是否finish
     */
    public void destoryActivityForName(String activity, boolean finish) {
        // A null or empty name matches nothing, so the call returns at once.
        if (activity == null || activity.equals(""))
            return;
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).getClass().getSimpleName().equals(activity)) {
                if (finish)
                    activities.get(i).finish();
                activities.remove(i);
                i--;
            }
        }
    }

    /**
     * 判断当前APP是否有Activity在运行中
     */
    public boolean hasActivityRunning() {
        if (activities != null && activities.size() != 0)
            return true;
        return false;
    }

    /**
     * finish容器中所有Activity实例
     */
    public void finishAll() {
        // Entries stay in the list after finish(); only the destroy methods remove them.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * finish容器中除指定类以外的所有Activity实例
     */
    public void finishAllExcept(Class<?>... cls) {
        // With no classes passed, every listed activity is finished. Names are compared in full,
        // so a subclass of an excepted class is still finished.
        for (Activity activity : activities) {
            boolean isBreak = false;
            for (Class<?> cls2 : cls) {
                if (cls2.getName().equals(activity.getClass().getName())) {
                    isBreak = true;
                    break;
                }
            }
            if (!isBreak)
                activity.finish();
        }
    }

    /**
     * 根据Activity类名找到容器中对应的实例
     */
    public Activity findActivity(Class<?> cls) {
        if (activities == null) {
            return null;
        }
        for (Activity activity : activities) {
            // Returns the earliest-added instance whose full class name matches, or null when none
            // does.
            if (activity.getClass().getName().equals(cls.getName())) {
                return activity;
            }
        }
        return null;
    }

    /**
     * check该类实例存不存在
     */
    public boolean checkActivity(Class<?> cls) {
        if (activities == null) return false;
        boolean b = false;
        for (Activity activity : activities) {
            // Uses simple names, unlike findActivity, which compares full names.
            if (activity.getClass().getSimpleName().equals(cls.getSimpleName())) {
                b = true;
            }
        }
        return b;
    }

    /**
     * 获取栈里全部的实例
     */
    public List<Activity> getActivityList() {
        // Returns the live list, not a copy, so changes made by the caller change the manager's
        // state.
        return activities;
    }

    /**
     * 获取最末端的实例
     */
    public Activity getLastActivity() {
        // On an empty list get(-1) throws IndexOutOfBoundsException; hasActivityRunning tells
        // whether at least one entry exists.
        return activities.get(activities.size() - 1);
    }

}
