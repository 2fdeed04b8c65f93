/*
 * Service bean for Forecast that gives BaseService its DAO through getBaseDAO.
 */
package com.torsavio.world.ssh.example;

import com.torsavio.world.ssh.core.dao.IBaseDao;
import com.torsavio.world.ssh.core.service.BaseService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ForecastService extends BaseService<Forecast, Long> {

    /**
     * The injected DAO is what getBaseDAO hands to every inherited service method.
     */
    @Resource
    private ForecastDao forecastDao;

    @Override
    protected IBaseDao<Forecast, Long> getBaseDAO() {
        return forecastDao;
    }
}
