/*
 * Holds one recorded fetal movement and wraps the DAO reached through CustomApplication's open
 * helper, so callers can save, delete, count and list records without handling the session. Each
 * call looks the DAO up again instead of keeping a reference.
 */
package db;

import com.syrorex.taidocounter.util.CustomApplication;

import java.io.Serializable;
import java.util.List;

/**
 * Entity for a recorded fetal movement.
 */
public class FetalMovement implements Serializable {

    private Long id;
    private String message;
    private Long created_date;
    private Float time;

    public FetalMovement() {
    }

    public FetalMovement(Long id) {
        this.id = id;
    }

    public FetalMovement(Long id, String message, Long created_date, Float time) {
        this.id = id;
        this.message = message;
        this.created_date = created_date;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getCreated_date() {
        return created_date;
    }

    public void setCreated_date(Long created_date) {
        this.created_date = created_date;
    }

    public Float getTime() {
        return time;
    }

    public void setTime(Float time) {
        this.time = time;
    }

    /**
     * insertOrReplace overwrites the row whose key matches this object's id instead of failing on
     * a duplicate key.
     */
    public void save() {
        CustomApplication.getMyOpenHelper().getDaoSession().getFetalMovementDao().insertOrReplace(this);
    }

    /**
     * Returns the newest record first, sorting by created_date descending, so the latest entry
     * sits at index 0.
     */
    public static List<FetalMovement> all() {
        return CustomApplication.getMyOpenHelper().getDaoSession().getFetalMovementDao().queryBuilder()
                .orderDesc(FetalMovementDao.Properties.Created_date).list();
    }

    /**
     * Returns the same rows in the opposite order, oldest first.
     */
    public static List<FetalMovement> allAsc() {
        return CustomApplication.getMyOpenHelper().getDaoSession().getFetalMovementDao().queryBuilder()
                .orderAsc(FetalMovementDao.Properties.Created_date).list();
    }

    /**
     * Deletes by this object's key, so the id must already be set.
     */
    public void delete() {
        CustomApplication.getMyOpenHelper().getDaoSession().getFetalMovementDao().delete(this);
    }


    /**
     * Asks the table for its row count instead of loading the entities.
     */
    public static long count() {
        return CustomApplication.getMyOpenHelper().getDaoSession().getFetalMovementDao().count();
    }
}
