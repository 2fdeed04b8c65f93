/*
 * Generic Hibernate data access base that a concrete subclass binds to one entity type T, whose
 * class is read from the subclass's generic declaration in the constructor and stored in clazz.
 * Every operation runs on the current session of the injected SessionFactory, so callers must
 * already have a session bound to their context, usually through a transaction. Filter queries
 * turn each SearchFilter into a Criterion through getFileter and separately collect ORDER filters
 * into sort orders. Paged queries first count matching rows, then fetch only the offset window and
 * wrap both in a PageImpl.
 */
package com.torsavio.world.ssh.core.dao;

import com.torsavio.world.ssh.core.data.Page;
import com.torsavio.world.ssh.core.data.PageImpl;
import com.torsavio.world.ssh.core.data.Pageable;
import com.torsavio.world.ssh.core.exception.DataAccessException;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * spring 、hibernate 基础dao层 进行操作 使用默认的SessionFactory
 */
public abstract class BaseDao<T, ID extends Serializable> implements IBaseDao<T, ID> {

    /**
     * Injected by bean name; the public setter lets a different factory replace it, which every
     * later getSession call will then use.
     */
    @Resource(name = "sessionFactory")
    private SessionFactory sessionFactory;

    /**
     * Entity class resolved once in the constructor and passed to every get, load and
     * createCriteria call.
     */
    private Class<T> clazz;

    public SessionFactory getSessionFactory() {
        return sessionFactory;
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    /**
     * Takes the first type argument of the direct generic superclass, so a subclass declared as
     * extends BaseDao<User, Long> yields User.class; a raw subclass or a further subclass whose
     * superclass is not parameterized makes the ParameterizedType cast throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public BaseDao() {
        // initialize the clazz variable
        this.clazz = (Class<T>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * 得到当前的Session
     *
     * @return
     */
    protected Session getSession() {
        // getCurrentSession returns the session bound to the current context, so these methods
        // never open or close sessions themselves.
        return sessionFactory.getCurrentSession();
    }

    /**
     * 保存
     *
     * @param entity
     */
    @Override
    public void save(final T entity) {
        Assert.notNull(entity, "The entity must not be null!");
        getSession().save(entity);
    }

    /**
     * 删除
     *
     * @param entity
     */
    @Override
    public void delete(T entity) {
        Assert.notNull(entity, "The entity must not be null!");
        getSession().delete(entity);
    }

    /**
     * 根据id删除
     *
     * @param id
     */
    @Transactional
    @Override
    public void delete(final ID id) {
        Assert.notNull(id, "The given id must not be null!");
        // Loads with get rather than load, so a missing row gives null here and a
        // DataAccessException naming the class and id, instead of deleting an unchecked proxy.
        T entity = this.findOne(id);
        if (entity == null) {
            throw new DataAccessException(String.format(
                    "No %s entity with id %s exists!", this.clazz, id));
        }
        this.delete(entity);
    }

    /**
     * 修改
     *
     * @param entity
     */
    @Override
    public void update(final T entity) {
        Assert.notNull(entity, "The entity must not be null!");
        getSession().update(entity);
    }

    /**
     * 根据id取得实体
     *
     * @param id
     * @return
     */
    @SuppressWarnings("unchecked")
    @Override
    public T findOne(final ID id) {
        Assert.notNull(id, "The given id must not be null!");
        // get returns null when no row exists for the id.
        return (T) getSession().get(this.clazz, id);
    }

    /**
     * 根据id取得实体 使用 load()代替 get()
     *
     * @param id
     * @return
     */
    @SuppressWarnings("unchecked")
    @Override
    public T loadOne(final ID id) {
        Assert.notNull(id, "The given id must not be null!");
        // load may hand back an uninitialized proxy without querying, so a missing row only shows
        // up as a Hibernate exception when the proxy is first accessed.
        return (T) getSession().load(this.clazz, id);
    }

    /**
     * 取得实体所有的个数
     *
     * @return
     */
    @Override
    public long getCount() {
        // The rowCount projection makes uniqueResult a Long, cast here and unboxed to the long
        // return.
        return (Long) getSession().createCriteria(this.clazz)
                .setProjection(Projections.rowCount()).setCacheable(true)
                .uniqueResult();
    }

    /**
     * 根据fieldName获取条数
     *
     * @param propertyName 过滤的属性名
     * @param fieldName    propertyName需要匹配的值
     * @return satisfies the condition result set of entities's counts
     */
    public long getCount(String propertyName, String fieldName) {
        // Wraps the value in wildcards for a substring match: propertyName "name" with value "ab"
        // becomes name like '%ab%'; a null value is concatenated as the text "null".
        return (Long) getSession()
                .createCriteria(this.clazz)
                .add(Restrictions.like(propertyName, "%" + fieldName + "%"))
                .setProjection(Projections.rowCount()).setCacheable(true)
                .uniqueResult();
    }

    /**
     * get a filter Condition
     *
     * @param filter
     * @return Criterion
     */
    @SuppressWarnings("unchecked")
    protected Criterion getFileter(SearchFilter filter) {
        // Maps one filter to a Hibernate Criterion and returns null for ORDER. A null enumCriteria
        // throws NullPointerException on the first equals. Some operators need a specific value
        // type, and a wrong type throws ClassCastException.
        Criterion criterion = null;
        String field = filter.getFieldName();

        // ALLEQ ignores fieldName; each map key is a property name and its value the required
        // value.
        if (filter.getEnumCriteria().equals(EnumCriteria.ALLEQ)) {
            HashMap<String, Object> map = (HashMap<String, Object>) filter
                    .getSearhValue();
            criterion = Restrictions.allEq(map);
        } else if (filter.getEnumCriteria().equals(EnumCriteria.BETWEEN)) {
            // The first list element is the lower bound and the second the upper, so a list with
            // fewer than two elements throws IndexOutOfBoundsException, and extra elements are
            // ignored.
            ArrayList<?> lst = (ArrayList<?>) filter.getSearhValue();
            criterion = Restrictions.between(field, lst.get(0), lst.get(1));
        } else if (filter.getEnumCriteria().equals(EnumCriteria.EQ)) {
            criterion = Restrictions.eq(field, filter.getSearhValue());
        } else if (filter.getEnumCriteria().equals(EnumCriteria.EQORISNULL)) {
            criterion = Restrictions.eqOrIsNull(field, filter.getSearhValue());
        } else if (filter.getEnumCriteria().equals(EnumCriteria.GE)) {
            criterion = Restrictions.ge(field, filter.getSearhValue());
        } else if (filter.getEnumCriteria().equals(EnumCriteria.GT)) {
            criterion = Restrictions.gt(field, filter.getSearhValue());
        } else if (filter.getEnumCriteria().equals(EnumCriteria.IN)) {
            // IN expects an Object[]; a Collection value fails the cast.
            criterion = Restrictions.in(field, (Object[]) filter.getSearhValue());
        } else if (filter.getEnumCriteria().equals(EnumCriteria.ISNULL)) {
            // ISNULL ignores the filter's value entirely.
            criterion = Restrictions.isNull(field);
        } else if (filter.getEnumCriteria().equals(EnumCriteria.LE)) {
            criterion = Restrictions.le(field, filter.getSearhValue());
        } else if (filter.getEnumCriteria().equals(EnumCriteria.LIKE)) {
            // The value is passed unchanged, so the caller supplies any % wildcards, unlike
            // getCount(String, String).
            criterion = Restrictions.like(field, filter.getSearhValue());
        } else if (filter.getEnumCriteria().equals(EnumCriteria.LT)) {
            criterion = Restrictions.lt(field, filter.getSearhValue());
        } else if (filter.getEnumCriteria().equals(EnumCriteria.SQL)) {
            // The value string is added verbatim as a SQL where-clause fragment, and fieldName is
            // ignored.
            criterion = Restrictions.sqlRestriction((String) filter
                    .getSearhValue());
        }
        return criterion;
    }

    /**
     * search for the order filter.
     *
     * @return List<SearchFilter>
     */
    protected List<SearchFilter> findOrderFilter(List<SearchFilter> lstFilter) {
        // Keeps the ORDER filters in their input order, which becomes the sort priority: the first
        // one is the primary sort key.
        List<SearchFilter> lstresult = new ArrayList<SearchFilter>();
        for (SearchFilter filter : lstFilter) {
            if (filter.getEnumCriteria().equals(EnumCriteria.ORDER)) {
                lstresult.add(filter);
            }
        }
        return lstresult;
    }

    /**
     * 根据传入的filter，获取条件记录
     *
     * @param lstFilter
     * @return
     */
    @Override
    public long getCount(List<SearchFilter> lstFilter) {
        // ORDER filters yield a null Criterion and are skipped, so sorting entries never change
        // the count.
        Criteria criteria = getSession().createCriteria(this.clazz);
        for (SearchFilter filter : lstFilter) {
            Criterion c = this.getFileter(filter);
            if (c != null) {
                criteria.add(c);
            }
        }
        return (Long) criteria.setProjection(Projections.rowCount())
                .setCacheable(true).uniqueResult();
    }

    /**
     * 查找所有的实体
     *
     * @return list of entities
     */
    @Override
    public List<T> findAll() {
        return getSession().createCriteria(this.clazz).setCacheable(true)
                .list();
    }

    /**
     * 根据排序字段 findAll
     *
     * @param orderProperty
     * @param orderDiretion ASC ，DESC
     * @return list of entities
     */
    public List<T> findAll(String orderProperty, String orderDiretion) {
        // Only the exact string "ASC" sorts ascending; "asc", "Desc" or any other value sorts
        // descending, and a null direction throws NullPointerException.
        if (orderDiretion.equals("ASC")) {
            return getSession().createCriteria(this.clazz).setCacheable(true)
                    .addOrder(Order.asc(orderProperty)).list();
        } else {
            return getSession().createCriteria(this.clazz).setCacheable(true)
                    .addOrder(Order.desc(orderProperty)).list();
        }
    }

    /**
     * 根据filter列表中的条件和排序进行查询
     *
     * @param lstFilter
     * @return
     */
    @Override
    public List<T> findAll(List<SearchFilter> lstFilter) {
        // All restrictions are added before any orders. A sort value of "asc" in any case sorts
        // ascending and anything else descending. A null sort value makes lowerCase return null
        // and then throws NullPointerException on equals.
        List<SearchFilter> orderfilter = this.findOrderFilter(lstFilter);
        Criteria criteria = getSession().createCriteria(this.clazz);
        for (SearchFilter filter : lstFilter) {
            Criterion c = this.getFileter(filter);
            if (c != null) {
                criteria.add(c);
            }
        }
        for (SearchFilter order : orderfilter) {
            if (StringUtils.lowerCase((String) order.getSearhValue()).equals("asc")) {
                criteria.addOrder(Order.asc(order.getFieldName()));
            } else {
                criteria.addOrder(Order.desc(order.getFieldName()));
            }
        }
        return criteria.list();
    }

    /**
     * 根据filter列表中的条件和排序进行查询，最多返回maxResult条
     *
     * @param lstFilter
     * @return
     */
    @Override
    public List<T> findMaxResult(List<SearchFilter> lstFilter, Integer maxResult) {

        List<SearchFilter> orderfilter = this.findOrderFilter(lstFilter);
        Criteria criteria = getSession().createCriteria(this.clazz);
        for (SearchFilter filter : lstFilter) {
            Criterion c = this.getFileter(filter);
            if (c != null) {
                criteria.add(c);
            }
        }
        for (SearchFilter order : orderfilter) {
            if (StringUtils.lowerCase((String) order.getSearhValue()).equals("asc")) {
                criteria.addOrder(Order.asc(order.getFieldName()));
            } else {
                criteria.addOrder(Order.desc(order.getFieldName()));
            }
        }
        // The Integer is unboxed here, so a null maxResult throws NullPointerException.
        criteria.setMaxResults(maxResult);
        return criteria.list();
    }

    /**
     * query for a page of entities
     *
     * @param pageable
     * @return
     */
    @SuppressWarnings("unchecked")
    public Page<T> findAll(final Pageable pageable) {

        // Without a pageable, every entity is returned as one unpaged page.
        if (null == pageable) {
            return new PageImpl<T>(findAll());
        }

        // The total is counted in its own query before the window is fetched.
        Long total = getCount();

        List<T> list = getSession().createCriteria(this.clazz).setCacheable(true)
                .setFirstResult(pageable.getOffset())
                .setMaxResults(pageable.getPageSize())
                .list();

        // An offset at or past the total gives empty content but keeps the total: with 25 rows and
        // page size 10, offset 20 returns rows 21 to 25, while offset 30 returns an empty list
        // with total 25.
        List<T> content = total > pageable.getOffset() ? list : Collections
                .<T>emptyList();

        return new PageImpl<T>(content, pageable, total);
    }

    /**
     * @param pageable
     * @param lstFilter
     * @return
     */
    @Override
    public Page<T> findPageByFilter(final Pageable pageable,
                                    List<SearchFilter> lstFilter) {

        if (null == pageable) {
            return new PageImpl<T>(findAll(lstFilter));
        }

        // Counted with the same filters and without the ORDER entries, so the total matches the
        // filtered set that is paged below.
        Long total = getCount(lstFilter);

        List<SearchFilter> orderfilter = findOrderFilter(lstFilter);
        Criteria criteria = getSession().createCriteria(this.clazz);

        for (SearchFilter filter : lstFilter) {
            Criterion cri = getFileter(filter);
            if (cri != null) {
                criteria.add(cri);
            }
        }

        for (SearchFilter order : orderfilter) {
            if (StringUtils.lowerCase((String) order.getSearhValue()).equals("asc")) {
                criteria.addOrder(Order.asc(order.getFieldName()));
            } else {
                criteria.addOrder(Order.desc(order.getFieldName()));
            }
        }

        // The window is applied after the sort orders, so each page is a slice of the sorted
        // result.
        List<T> list = criteria.setCacheable(true)
                .setFirstResult(pageable.getOffset())
                .setMaxResults(pageable.getPageSize()).list();

        List<T> content = total > pageable.getOffset() ? list : Collections
                .<T>emptyList();

        return new PageImpl<T>(content, pageable, total);
    }

    /**
     * 根据排序字段 findAll for pageable
     *
     * @param pageable
     * @param orderProperty
     * @param orderDiretion ASC ，DESC
     * @return
     */
    @SuppressWarnings("unchecked")
    public Page<T> findAll(final Pageable pageable, String orderProperty,
                           String orderDiretion) {

        // A blank sort property or direction falls back to unsorted paging, before the null
        // pageable check.
        if (StringUtils.isBlank(orderProperty)
                || StringUtils.isBlank(orderDiretion)) {
            return findAll(pageable);
        }
        if (null == pageable) {
            return new PageImpl<T>(findAll(orderProperty, orderDiretion));
        }

        // Sorting does not filter, so the plain table count is the page total.
        Long total = getCount();

        Criteria criteria = getSession().createCriteria(this.clazz);
        if (orderDiretion.equals("ASC")) {
            criteria.addOrder(Order.asc(orderProperty));
        } else {
            criteria.addOrder(Order.desc(orderProperty));
        }

        List<T> list = criteria.setCacheable(true)
                .setFirstResult(pageable.getOffset())
                .setMaxResults(pageable.getPageSize()).list();

        List<T> content = total > pageable.getOffset() ? list : Collections
                .<T>emptyList();

        return new PageImpl<T>(content, pageable, total);
    }

    /**
     * clear all cache
     */
    public void clearAllCache() {
        // Evicts every second-level cache region of the shared SessionFactory, which affects all
        // entities and not only T.
        getSessionFactory().getCache().evictAllRegions();
    }

}
