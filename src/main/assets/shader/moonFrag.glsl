// The moon: a sphere in the middle of the screen, textured with moon_texture.png (Processing's
// "texture"), lit from u_directLight over u_ambientColour; it shrinks as u_moonTranslate moves away.
#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif

uniform sampler2D texture;
uniform vec2 u_resolution;
uniform vec3 u_directLight;
uniform vec4 u_diffuseColour;
uniform vec4 u_ambientColour;
uniform vec3 u_moonTranslate;
uniform vec2 u_luminance;
uniform float u_rotateMoon;
uniform float u_blur;

void main() {
    float radius = 0.3 * u_resolution.y * (3.6e10 / max(-u_moonTranslate.z, 1.0));
    vec2 p = (gl_FragCoord.xy - 0.5 * u_resolution - u_moonTranslate.xy * 1e-5) / radius;
    float r = length(p);
    if (r > 1.0) {
        gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0);
        return;
    }
    vec3 n = vec3(p, sqrt(1.0 - r * r));
    vec2 uv = vec2(fract((atan(n.x, n.z) + u_rotateMoon) / 6.2831853 + 0.5), 0.5 - asin(n.y) / 3.1415927);
    float diffuse = max(dot(n, -normalize(u_directLight)), 0.0);
    vec3 colour = texture2D(texture, uv).rgb * (u_diffuseColour.rgb * diffuse + u_ambientColour.rgb)
            + u_luminance.x * diffuse + u_luminance.y;
    float edge = 1.0 - smoothstep(1.0 - 0.01 - u_blur * 0.1, 1.0, r);
    gl_FragColor = vec4(colour * edge, 1.0);
}
