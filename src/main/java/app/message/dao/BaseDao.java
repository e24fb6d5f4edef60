/*
 * Empty marker interface that declares no methods; MessageDaoConverters implements it.
 */
package app.message.dao;

public interface BaseDao {
}
