package unnamed;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs every Shaarli request: "Authorization: Bearer" and a JWT over {"iat": now}, HS512 with the
 * account's API secret.
 */
public final class RequestConfigInterceptor implements Interceptor {
    public String userAgent;
    public int retryCount;
    public String apiSecret;
    public boolean cacheEnabled;

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = Jwts.builder()
                .setHeaderParam("typ", "JWT")
                .setIssuedAt(new Date())
                // jjwt 0.9 signs with the secret's bytes whatever their length, as Shaarli does
                .signWith(SignatureAlgorithm.HS512, apiSecret.getBytes(StandardCharsets.UTF_8))
                .compact();
        Request request = chain.request().newBuilder()
                .header("Authorization", "Bearer " + token)
                .build();
        return chain.proceed(request);
    }
}
