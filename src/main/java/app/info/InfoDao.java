/*
 * Declares the Info data-access contract: a filtered read, a bulk delete returning a row count,
 * and BaseDao's write operations taking untyped objects.
 */
package app.info;

import app.db.BaseDao;

import java.util.List;

public abstract class InfoDao implements BaseDao {

    public abstract List<Info> getInfo(String locale, String type);

    public abstract int deleteAll();

    @Override
    public abstract void delete(Object obj);

    @Override
    public abstract void insert(Object obj);

    @Override
    public abstract void insert(Object... objs);

    @Override
    public abstract void update(Object obj);
    
}
