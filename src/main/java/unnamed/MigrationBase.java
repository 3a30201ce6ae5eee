/*
 * Base for migration managers: holds the context, a dedicated SharedPreferences file, and a task
 * list that stays null until a subclass's buildTasks fills it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public abstract class MigrationBase {

    protected Context ctx;
    protected SharedPreferences prefs;
    protected ArrayList<MigrationTask> migrations = null;


    protected MigrationBase(Context ctx) {
        this.ctx = ctx;
        this.prefs = this.ctx.getSharedPreferences("com.brivelor.safe.migration", 0);
    }


    protected abstract void buildTasks();

}
