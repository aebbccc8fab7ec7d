/*
 * Holds a path string and a boolean flag, set once in the constructor and read back through two
 * getters.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

public class SUSWHTE_Model_online {

    String path = null;
    boolean flag = false;

    public SUSWHTE_Model_online(String path, boolean flag)
    {
        this.path = path;
        this.flag = flag;
    }

    public String getStrpath() {
        return path;
    }

    public boolean getflag() {
        return flag;
    }
}
