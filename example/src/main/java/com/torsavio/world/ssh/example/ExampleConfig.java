/*
 * Builds the example's Spring context. It provides a Hibernate session factory over an in-memory
 * H2 database mapping Forecast, plus a Hibernate transaction manager. It also enables Spring MVC
 * and scans the example package for the controller, service and DAO.
 */
package com.torsavio.world.ssh.example;

import java.util.Properties;

import org.hibernate.SessionFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

/**
 * H2内存库上的Hibernate与Spring MVC配置；服务按类注入，事务代理为子类代理
 */
@Configuration
@EnableWebMvc
@EnableTransactionManagement(proxyTargetClass = true)
@ComponentScan("com.torsavio.world.ssh.example")
public class ExampleConfig {

    /**
     * BaseDao 按名称 sessionFactory 注入
     */
    @Bean
    public LocalSessionFactoryBean sessionFactory() {
        LocalSessionFactoryBean factory = new LocalSessionFactoryBean();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open, so
        // data survives between sessions.
        factory.setDataSource(new DriverManagerDataSource("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1"));
        factory.setAnnotatedClasses(Forecast.class);
        Properties properties = new Properties();
        properties.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
        // The schema is created from the entity mapping at startup, so each start begins with
        // empty tables.
        properties.setProperty("hibernate.hbm2ddl.auto", "create");
        factory.setHibernateProperties(properties);
        return factory;
    }

    @Bean
    public HibernateTransactionManager transactionManager(SessionFactory sessionFactory) {
        return new HibernateTransactionManager(sessionFactory);
    }
}
