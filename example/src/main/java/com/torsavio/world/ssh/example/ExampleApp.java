/*
 * Starts embedded Tomcat on a temporary base directory with one root context. A Spring
 * DispatcherServlet built from ExampleConfig serves every path, and the main thread then blocks
 * until the server shuts down.
 */
package com.torsavio.world.ssh.example;

import java.nio.file.Files;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * 内嵌Tomcat启动示例，端口取 args[0]，默认8080
 */
public class ExampleApp {

    public static void main(String[] args) throws Exception {
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
        tomcat.setPort(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        // Calling getConnector creates the default connector on the chosen port, so Tomcat
        // actually listens.
        tomcat.getConnector();
        Context context = tomcat.addContext("", null);
        // Spring 由本类的类加载器加载（如 exec:java 下），不是系统类加载器
        context.setParentClassLoader(ExampleApp.class.getClassLoader());
        // Request parameters are decoded as UTF-8 so Chinese form values bind correctly.
        context.setRequestCharacterEncoding("UTF-8");
        AnnotationConfigWebApplicationContext wac = new AnnotationConfigWebApplicationContext();
        wac.register(ExampleConfig.class);
        // Load-on-startup 1 builds the Spring context when Tomcat starts rather than on the first
        // request.
        Tomcat.addServlet(context, "dispatcher", new DispatcherServlet(wac)).setLoadOnStartup(1);
        context.addServletMappingDecoded("/", "dispatcher");
        tomcat.start();
        tomcat.getServer().await();
    }
}
