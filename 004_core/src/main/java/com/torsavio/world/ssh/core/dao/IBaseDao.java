/*
 * Contract for a generic entity DAO. It covers create, update and delete by entity or id, and
 * counts and lists that take SearchFilter lists, optionally paged through Pageable.
 */
package com.torsavio.world.ssh.core.dao;

import com.torsavio.world.ssh.core.data.Page;
import com.torsavio.world.ssh.core.data.Pageable;

import java.io.Serializable;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.transaction.annotation.Transactional;

/**
 * 封装了spring基础dao层 base interface
 */
public interface IBaseDao<T, ID extends Serializable> {

    public SessionFactory getSessionFactory();

    public void setSessionFactory(SessionFactory sessionFactory);

    public void save(final T entity);

    public void delete(T entity);

    @Transactional
    public void delete(final ID id);

    public void update(final T entity);

    public T findOne(final ID id);

    public T loadOne(final ID id);

    /**
     * Counts every row of the entity, while the overload below counts only rows matching the
     * filters.
     */
    public long getCount();

    public long getCount(List<SearchFilter> lstFilter);

    public List<T> findAll();

    public List<T> findAll(List<SearchFilter> lstFilter);

    /**
     * Applies filters and orders like findAll(List) and then caps the result at maxResult rows.
     */
    public List<T> findMaxResult(List<SearchFilter> lstFilter, Integer maxResult);

    /**
     * 根据filters进行查询
     *
     * @param pageable
     * @param lstFilter
     * @return
     */
    public Page<T> findPageByFilter(final Pageable pageable,
                                    List<SearchFilter> lstFilter);

}
