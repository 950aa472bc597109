/*
 * Serves one servlet on an embedded Jetty server that, on each GET, sets an ISENC flag cookie and
 * a plain cookie. When a name parameter is given, it also sets a cookie built by the five-argument
 * createCookie, then prints the cookies the request itself carried. CookieUtil reads request
 * cookies, so values set here appear only on the following request.
 */
package com.lorvotec;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * 예제 : 요청의 쿠키를 읽어 보여주고, 평문 쿠키와 암호화 쿠키를 만들어 응답한다.
 * 실행 : mvn -B -q test-compile exec:java -Dexec.args=8080
 */
public class CookieExample extends HttpServlet {

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		try {
			CookieUtil cookieUtil = new CookieUtil(request);
			
			// A max age of 0 gives a session cookie with max age -1 rather than deleting the
			// cookie, as CookieUtilTest asserts.
			response.addCookie(cookieUtil.createCookie("ISENC", "Y", "/", 0));
			response.addCookie(cookieUtil.createCookie("PLAIN", "shop", "/", 0));
			if (request.getParameter("name") != null) {
				response.addCookie(cookieUtil.createCookie("NAME", request.getParameter("name"), "", "/", 0));
			}
			
			response.setContentType("text/plain; charset=UTF-8");
			response.getWriter().println("ALL   : " + cookieUtil.getCookieAll());
			response.getWriter().println("PLAIN : " + cookieUtil.getValue("plain"));
			response.getWriter().println("NAME  : " + cookieUtil.getValue("name", "dec"));
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	public static void main(String[] args) throws Exception {
		// The first argument, if present, is the port; otherwise 8080. join blocks until the
		// server stops.
		Server server = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(CookieExample.class, "/");
		server.setHandler(context);
		server.start();
		server.join();
	}
}
