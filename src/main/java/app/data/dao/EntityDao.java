package app.data.dao;

/**
 * Common type of the DAOs whose work DaoCallable runs; DaoCallable casts it back by its type code.
 */
public interface EntityDao {
}
