/*
 * Contract for generic entity services keyed by a serializable ID. BaseService implements it, and
 * the controller base calls it.
 */
package com.torsavio.world.ssh.core.service;

import com.torsavio.world.ssh.core.dao.SearchFilter;
import com.torsavio.world.ssh.core.data.Paged;

import java.io.Serializable;
import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public interface IBaseService<T, ID extends Serializable> {
	
	//简单的保存一个实体
	void save(T entity) ;

	//删除一个实体
	void delete(T entity);

	/**
	 * This is the only method that carries a transaction annotation here; BaseService's
	 * class-level annotation covers the rest.
	 */
	@Transactional
	void delete(ID id);

	//简单的修改一个实体
	void update(T entity);

	//查询一个实体
	T findOne(ID id);
	
	T loadOne(ID id);

	//查询实体个数
	long getCount();
	//根据条件查询数据记录条数
	long getCount(List<SearchFilter> lstFilter);
	//查询实体列表
	List<T> findAll();
	//根据条件查询列表
	List<T> findAll(List<SearchFilter> lstFilter);
	//根据条件分页查询列表
	List<T> findPageByFilter(List<SearchFilter> lstFilter,Paged page);
}
