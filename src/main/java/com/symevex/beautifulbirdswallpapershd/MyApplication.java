/*
 * Keeps four process-wide int flags, each starting at 1, behind getters and setters, so activities
 * can share them for as long as the app process lives.
 */
package com.symevex.beautifulbirdswallpapershd;

import android.app.Application;

public class MyApplication extends Application {

    private int  someVariable = 1;
    private int  someVariable2 = 1;
    private int main = 1;
    /**
     * Show reads this before polling for an interstitial and sets it to 0 once one is shown;
     * within Show nothing restores it to 1.
     */
    private int show = 1;

    public int getSomeVariable() {
        return someVariable;
    }

    public void setSomeVariable(int someVariable) {
        this.someVariable = someVariable;
    }
    public int getSomeVariable2() {
        return someVariable2;
    }

    public void setSomeVariable2(int someVariable2)
    {

        this.someVariable2 = someVariable2;
    }
    public void setMain(int main)
    {

        this.main = main;
    }

    public void setShow(int show)
    {

        this.show = show;
    }
    public int getMain() {
        return main;
    }
    public int getShow() {
        return show;
    }
}
