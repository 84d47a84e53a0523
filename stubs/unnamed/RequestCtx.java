package unnamed;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.Getter;
import lombok.Setter;

/** Stand-in for the engine's bean, which cannot be had: the servlet request and response of a call. */
@Getter
@Setter
public class RequestCtx {
	private HttpServletRequest request;
	private HttpServletResponse response;
}
