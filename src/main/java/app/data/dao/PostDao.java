package app.data.dao;

/**
 * Common type of the DAOs whose work HistoryTask runs; HistoryTask casts it back by its type code.
 */
public interface PostDao {
}
