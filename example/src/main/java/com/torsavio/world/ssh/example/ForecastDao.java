/*
 * Repository bean binding the generic BaseDao to Forecast with Long ids.
 */
package com.torsavio.world.ssh.example;

import com.torsavio.world.ssh.core.dao.BaseDao;

import org.springframework.stereotype.Repository;

@Repository
public class ForecastDao extends BaseDao<Forecast, Long> {
}
