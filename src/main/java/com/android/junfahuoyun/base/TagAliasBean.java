/*
 * Plain holder for a tag-or-alias request: an action code, a tag set, an alias and a flag saying
 * which of the two applies.
 */
package com.android.junfahuoyun.base;

import java.util.Set;

public class TagAliasBean {

    public int action;
    public Set<String> tags;
    public String alias;
    public boolean isAliasAction;

    @Override
    public String toString() {
        return "TagAliasBean{" +
                "action=" + action +
                ", tags=" + tags +
                ", alias='" + alias + '\'' +
                ", isAliasAction=" + isAliasAction +
                '}';
    }
}
