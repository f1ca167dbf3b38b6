// The earth: a sphere textured with earth_texture.jpg (Processing's "texture") under cloudTex,
// lit from u_directLight over u_ambientColour, placed by u_earthTranslate.
#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif

uniform sampler2D texture;
uniform sampler2D cloudTex;
uniform vec2 u_resolution;
uniform vec3 u_directLight;
uniform vec4 u_diffuseColour;
uniform vec4 u_ambientColour;
uniform vec3 u_earthTranslate;
uniform vec2 u_luminance;
uniform float u_rotateEarth;

void main() {
    float radius = 0.3 * u_resolution.y * (3.46e10 / max(-u_earthTranslate.z, 1.0));
    vec2 centre = 0.5 * u_resolution + u_earthTranslate.xy / max(-u_earthTranslate.z, 1.0) * u_resolution.y;
    vec2 p = (gl_FragCoord.xy - centre) / radius;
    float r = length(p);
    if (r > 1.0) {
        gl_FragColor = vec4(0.0, 0.0, 0.0, 0.0);
        return;
    }
    vec3 n = vec3(p, sqrt(1.0 - r * r));
    vec2 uv = vec2(fract((atan(n.x, n.z) + u_rotateEarth) / 6.2831853 + 0.5), 0.5 - asin(n.y) / 3.1415927);
    vec4 ground = texture2D(texture, uv);
    vec4 cloud = texture2D(cloudTex, uv);
    float diffuse = max(dot(n, -normalize(u_directLight)), 0.0);
    vec3 colour = mix(ground.rgb, cloud.rgb, cloud.a * 0.5) * (u_diffuseColour.rgb * diffuse + u_ambientColour.rgb)
            + u_luminance.x * diffuse + u_luminance.y;
    gl_FragColor = vec4(colour, 1.0);
}
