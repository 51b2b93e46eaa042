/*
 * Keeps a locally stored list of parts in a greenDAO table, reached through the application's
 * DaoSession, and offers lookups and edits keyed mostly by parts_original. One shared instance is
 * built on the first request and then reused. Callers find a part by its original, change its
 * part_num count, which is stored as text, and write it back, or add and remove rows. The count
 * methods read the row, parse part_num, change it and then call update, so each edit is a
 * read-modify-write of that row.
 */
package net.telvevio.xiaobihuan.modules.epc.subpart;

import android.content.Context;
import android.util.Log;

import java.util.List;

import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.gen.EpcSubPartBeanDao;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;

public class EpcSubPartCache {

    /**
     * Built lazily by getInstance; only the Context from that first call is stored, and Contexts
     * passed later are ignored.
     */
    private static EpcSubPartCache instance;
    public static final String TAG = EpcSubPartCache.class.getSimpleName();

    private EpcSubPartBeanDao dao;
    private Context context;

    private EpcSubPartCache(Context context) {
        this.context = context;
        dao = UQiApplication.getInstance().getDaoSession().getEpcSubPartBeanDao();
    }

    public static EpcSubPartCache getInstance(Context context) {
        if (instance == null) {
            synchronized (EpcSubPartCache.class) {
                // The second check inside the lock stops a thread that waited for the lock from
                // building another instance after one was already made.
                if (instance == null) {
                    instance = new EpcSubPartCache(context);
                }
            }
        }
        return instance;
    }

    public long insert(EpcSubPartBean epcSubPartBean) {
        long rowID = dao.insert(epcSubPartBean);
        return rowID;
    }

    public void insertAll(List<EpcSubPartBean> epcSubPartBeanList) {
        // Inserts the whole list in one transaction, not row by row.
        dao.insertInTx(epcSubPartBeanList);
    }

    public boolean hasPart(String oE) {
        List<EpcSubPartBean> epcSubPartBeans = dao.queryBuilder().where(EpcSubPartBeanDao.Properties.Parts_original.eq(oE)).list();
        // True when at least one row has this original, so duplicate rows also give true.
        return epcSubPartBeans.size() > 0 ? true : false;
    }

    /*
     * 把部件数量增加或减少
     * */
    public void adjustPartNumber(Context mContext, String kps_code, String addORsub) {
        EpcSubPartBean epcSubPartBean = dao.queryBuilder().where(EpcSubPartBeanDao.Properties.Parts_original.eq(kps_code)).build().unique();
        // Any value other than "ADD" or "SUB" leaves the row unchanged.
        if (addORsub.equals("ADD")) {
            // Integer.valueOf throws NumberFormatException when part_num is not an integer string.
            int partNumber = Integer.valueOf(epcSubPartBean.getPart_num());
            epcSubPartBean.setPart_num("" + (++partNumber));
            dao.update(epcSubPartBean);
        } else if (addORsub.equals("SUB")) {
            int partNumber = Integer.valueOf(epcSubPartBean.getPart_num());
            // With part_num "1", SUB writes "0" and keeps the row; another SUB at "0" deletes the
            // row and shows a toast rather than going negative.
            if (partNumber > 0) {
                epcSubPartBean.setPart_num("" + (--partNumber));
                dao.update(epcSubPartBean);
            } else {
                dao.delete(epcSubPartBean);
                ToastUtil.showShort(mContext, "配件已删除！");
            }
        }
    }

    /*
     * 把部件的数量加1
     * */
    public void incrementPartNumber(Context mContext, String kps_code) {
        EpcSubPartBean epcSubPartBean = dao.queryBuilder().where(EpcSubPartBeanDao.Properties.Parts_original.eq(kps_code)).build().unique();
        int partNumber = Integer.valueOf(epcSubPartBean.getPart_num());
        epcSubPartBean.setPart_num("" + (++partNumber));
        dao.update(epcSubPartBean);
    }

    public EpcSubPartBean findByOriginal(String kps_code) {
        EpcSubPartBean epcSubPartBean = dao.queryBuilder().where(EpcSubPartBeanDao.Properties.Parts_original.eq(kps_code)).build().unique();
        return epcSubPartBean;
    }

    public boolean updatePartNumByOriginal(String kps_code,String part_num){
        EpcSubPartBean epcSubPartBean=findByOriginal(kps_code);
        // Returns false when no row has this original, so the caller can tell that nothing was
        // written.
        if(epcSubPartBean!=null){
            epcSubPartBean.setPart_num(part_num);
            dao.update(epcSubPartBean);
            return true;
        }
        return false;
    }
    public boolean updatePartNumById(long id,String part_num){
        // Looks the row up by primary key, not by original.
        EpcSubPartBean epcSubPartBean=dao.load(id);
        if(epcSubPartBean!=null){
            epcSubPartBean.setPart_num(part_num);
            dao.update(epcSubPartBean);
            return true;
        }
        return false;
    }
    //根据original删除
    public void deleteByOriginal(String kps_code) {
        EpcSubPartBean epcSubPartBean = findByOriginal(kps_code);
        delete(epcSubPartBean);
    }

    //保存配件
    public void save(EpcSubPartBean partBean) {
        // Inserts the bean when it has no key yet, otherwise updates its stored row.
        dao.save(partBean);
    }

    public void delete(EpcSubPartBean epcSubPartBean) {
        try {
            // Exceptions are logged as warnings and not rethrown, so the caller gets no sign that
            // the delete failed.
            dao.delete(epcSubPartBean);
        } catch (Exception e) {
            Log.w(TAG, "delete Exception", e);
        }

    }

    public void update(EpcSubPartBean epcSubPartBean) {
        try {
            // As in delete, a failure is only logged, and the caller cannot tell it from success.
            dao.update(epcSubPartBean);
        } catch (Exception e) {
            Log.w(TAG, "delete Exception", e);
        }

    }

    //返回所有
    public List<EpcSubPartBean> loadAll() {
        List<EpcSubPartBean> epcSubPartBeen = dao.loadAll();
        return epcSubPartBeen;
    }

    //清除所有缓存
    public void clear() {
        // Removes every row in the table.
        dao.deleteAll();
    }
}
