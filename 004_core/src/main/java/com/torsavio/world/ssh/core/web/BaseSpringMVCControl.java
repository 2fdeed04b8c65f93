/*
 * Base for Spring MVC controllers. It gives subclasses protected shortcuts to an autowired service
 * of type SERVICE and sets up strict yyyy-MM-dd date binding. Each helper hands off directly to
 * the matching service method, so transactions and paging come from the service.
 */
package com.torsavio.world.ssh.core.web;

import com.torsavio.world.ssh.core.dao.SearchFilter;
import com.torsavio.world.ssh.core.data.Paged;
import com.torsavio.world.ssh.core.service.IBaseService;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;

public abstract class BaseSpringMVCControl<T, ID extends Serializable, SERVICE extends IBaseService<T, ID>> {
	
	/**
	 * Resolved by the concrete SERVICE type bound in the subclass, so one matching bean must be
	 * resolvable in the context.
	 */
	@Autowired
    private SERVICE baseService;
	
	protected Logger logger = LoggerFactory.getLogger(getClass());
	
    protected void saveEntity(T entity) {
    	baseService.save(entity);
    }

    protected void updateEntity(T entity) {
    	baseService.update(entity);
    }

    protected void deleteEntity(T entity) {
    	baseService.delete(entity);
    }

    protected void deleteById(ID id) {
    	baseService.delete(id);
    }

    protected T queryById(ID id) {
        return baseService.findOne(id);
    }

    protected List<T> queryByFilter(List<SearchFilter> lstFilter) {
        return baseService.findAll(lstFilter);
    }

    /**
     * The argument order is the reverse of the service call's; on return, page holds the total
     * count.
     */
    protected List<T> queryPageByFilter(Paged page ,List<SearchFilter> lstFilter) {
        return baseService.findPageByFilter(lstFilter,page);
    }
    
    /** 
     * 在controller的@RequestMapping请求方法执行之前，@InitBinder，自定义日期转换的方法 
    * 应用到所有的@RequestMapping注解方法，在其执行之前初始化数据绑定器
    */   
    @InitBinder  
    protected void initBinder(WebDataBinder binder) {  
    	System.out.println("============应用到所有@RequestMapping注解方法，在其执行之前初始化数据绑定器");
    	// A new formatter for each binder avoids sharing SimpleDateFormat, which is not
    	// thread-safe, across requests.
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");  
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // into the next year.
        dateFormat.setLenient(false);  
        // true:允许输入空值，false:不能为空值  
        binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, false));  
    }
}
