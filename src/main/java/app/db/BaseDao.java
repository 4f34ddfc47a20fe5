package app.db;

/**
 * The writes every DAO offers for its entity T.
 */
public interface BaseDao<T> {
    void insert(T obj);

    @SuppressWarnings("unchecked")
    void insert(T... objs);

    void update(T obj);

    void delete(T obj);
}
