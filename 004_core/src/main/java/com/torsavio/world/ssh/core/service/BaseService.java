/*
 * Generic transactional service that forwards each save, delete, update, lookup and query call to
 * the DAO its subclass supplies. The class-level @Transactional puts each public method in a
 * Spring transaction, so the paged query and its count run in one transaction.
 */
package com.torsavio.world.ssh.core.service;

import com.torsavio.world.ssh.core.dao.IBaseDao;
import com.torsavio.world.ssh.core.dao.SearchFilter;
import com.torsavio.world.ssh.core.data.Page;
import com.torsavio.world.ssh.core.data.PageUtils;
import com.torsavio.world.ssh.core.data.Paged;

import java.io.Serializable;
import java.util.List;

import org.springframework.transaction.annotation.Transactional;

@Transactional
public abstract class BaseService<T, ID extends Serializable> implements IBaseService<T, ID> {
	
	 /**
	  * Every operation calls this, so subclasses must return a usable DAO.
	  */
	 protected abstract IBaseDao<T, ID> getBaseDAO() ;
	
	@Override
	public void save(T entity) {
		getBaseDAO().save(entity);
	}

	@Override
	public void delete(T entity) {
		getBaseDAO().delete(entity);
	}

	@Override
	public void delete(ID id) {
		getBaseDAO().delete(id);
	}

	@Override
	public void update(T entity) {
		getBaseDAO().update(entity);
	}


	@Override
	public T findOne(ID id) {
		return getBaseDAO().findOne(id);
	}

	@Override
	public T loadOne(ID id) {
		return getBaseDAO().loadOne(id);
	}
	@Override
	public long getCount() {
		return getBaseDAO().getCount();
	}

	@Override
	public long getCount(List<SearchFilter> lstFilter) {
		return getBaseDAO().getCount(lstFilter);
	}
	@Override
	public List<T> findAll() {
		return getBaseDAO().findAll();
	}

	@Override
	public List<T> findAll(List<SearchFilter> lstFilter) {
		return getBaseDAO().findAll(lstFilter);
	}

	//分页查询列表
	@Override
	public List<T> findPageByFilter(List<SearchFilter> lstFilter, Paged page) {
		// PageUtils moves the one-based page number to zero-based, so page 3 with 10 rows reaches
		// the DAO as page index 2.
		Page<T> dataPage = getBaseDAO().findPageByFilter(PageUtils.createPageable(page), lstFilter);
		// The total comes from a separate filtered count query and is written into the caller's
		// Paged object, which callers read after this returns.
		page.setTotalCount(getCount(lstFilter));
		return dataPage.getContent();
	}
}
